// Stand-in for the host camera app's immutable list: the items it was given, in order.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class OptionList<E> extends AbstractList<E> {
    private final List<E> items;

    private OptionList(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    @SafeVarargs
    public static <E> OptionList<E> of(E... items) {
        return new OptionList<>(Arrays.asList(items));
    }

    public static <E> OptionList<E> ofFour(E a, E b, E c, E d) {
        return of(a, b, c, d);
    }

    public static <E> OptionList<E> ofFive(E a, E b, E c, E d, E e) {
        return of(a, b, c, d, e);
    }

    public static <E> OptionList<E> copyOf(Collection<? extends E> items) {
        return new OptionList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
