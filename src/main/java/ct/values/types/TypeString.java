package ct.values.types;

import ct.values.Value;

/**
 * Values of the string type.
 */
public final class TypeString {

    private TypeString() {
    }

    public static Value createUndefinedValue() {
        // Null content makes the value undefined; each call returns a new instance.
        return new Value(null);
    }
}
