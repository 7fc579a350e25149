package ct.architecture;

import java.util.Objects;

/**
 * Names one signal or parameter of a vector. Equal by name and kind, so it can serve as a map and set key.
 */
public class Identifier {

    /** What an identifier stands for in the vector. */
    public enum IdentifierKind {
        PARAMETER, INPUT, LOCAL, OUTPUT
    }

    private final String name;

    private final IdentifierKind kind;

    public Identifier(String name, IdentifierKind kind) {
        this.name = name;
        this.kind = kind;
    }

    public IdentifierKind getKind() {
        return kind;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Identifier)) {
            return false;
        }
        Identifier other = (Identifier) obj;
        // Same name with a different kind is a different key, so an INPUT and an OUTPUT named
        // alike are separate entries in maps and sets.
        return Objects.equals(name, other.name) && kind == other.kind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, kind);
    }

    @Override
    public String toString() {
        // Prints only the name, so identifiers of different kinds can print alike; VectorExample's
        // output and its test rely on this text.
        return name;
    }
}
