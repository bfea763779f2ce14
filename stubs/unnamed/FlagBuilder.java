// Stand-in for the host camera app's flag builder: holds a name and the allowed values, and builds
// a flag of the kind that the build call names.
package unnamed;

public class FlagBuilder {
    public String name;
    public ValueSet allowedValues;

    /** A flag with a value out of allowedValues. */
    public ValuedFlag buildValued() {
        return new ValuedFlag(name, allowedValues);
    }

    public TypedFlag buildTyped() {
        return new TypedFlag(name, TypedFlag.Kind.TYPED);
    }

    public TypedFlag buildBool() {
        return new TypedFlag(name, TypedFlag.Kind.BOOL);
    }

    public TypedFlag buildFloat() {
        return new TypedFlag(name, TypedFlag.Kind.FLOAT);
    }

    public TypedFlag buildString() {
        return new TypedFlag(name, TypedFlag.Kind.STRING);
    }
}
