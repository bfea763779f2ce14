package com.lanlaren.menu;

/**
 * What a SectorMenuButton reports: a tapped button by its position, and its expanding and
 * collapsing.
 */
public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
