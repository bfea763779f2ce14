package unnamed;

import java.util.List;

/**
 * Element filter that applies the list position check and requires the entry to have a particular name.
 */
public final class NameFilter implements ElementFilter {

  public final String expectedName;

  public NameFilter(String expectedName) {
    this.expectedName = expectedName;
  }

  @Override
  public final boolean matches(List list, int index, NamedEntry entry) {
    // The position check runs first. Because && short-circuits, the name is compared only when
    // that check passes.
    return ListHelper.access$1700(list, index) && entry.name.equals(expectedName);
  }

}
