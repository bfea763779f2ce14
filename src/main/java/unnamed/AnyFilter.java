package unnamed;

import java.util.List;

/**
 * Element filter that only applies the list position check.
 */
public final class AnyFilter implements ElementFilter {

  public static final AnyFilter INSTANCE = new AnyFilter();

  private AnyFilter() {

  }

  @Override
  public final boolean matches(List list, int index, NamedEntry entry) {
    // This filter has no state, so the single shared INSTANCE is used everywhere.
    return ListHelper.access$1700(list, index);
  }

}
