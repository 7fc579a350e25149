package ct.values;

import java.util.Objects;

/**
 * One value of a signal at a step; it is undefined when it has no content.
 */
public class Value {

    private final Object content;

    public Value(Object content) {
        this.content = content;
    }

    public boolean isDefined() {
        // Only null content is undefined.
        return content != null;
    }

    @Override
    public boolean equals(Object obj) {
        // Contents compare by their own equals: two undefined values are equal, but Integer 2 and
        // String "2" are not.
        return obj instanceof Value && Objects.equals(content, ((Value) obj).content);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(content);
    }

    @Override
    public String toString() {
        return String.valueOf(content);
    }
}
