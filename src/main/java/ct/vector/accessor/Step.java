package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.values.Value;
import ct.values.types.TypeString;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**A <code>Step</code> provides raw access to the content of a vector at a particular time step.
 * It also provides lookup methods for {@link Identifier}s.
 */
public interface Step {

    /**
     * Get the step number of this <code>Step</code>.
     */
    long getStepNumber();

    /**
     * Return the {@link Value} for the given {@link Identifier}.
     *
     * @param identifier
     *                   {@link Identifier} to lookup the value from.
     */
    Value getValue(Identifier identifier);

    /**
     * Get list of {@link Identifier}s.
     *
     * @return list of {@link Identifier}s
     */
    List<Identifier> getIdentifiers();

    default Map<Identifier, Value> getValues() {
        // Collectors.toMap throws if getIdentifiers holds duplicates, and also if any value is
        // null.
        return getIdentifiers().stream().collect(Collectors.toMap((id) -> id, id -> getValue(id)));
    }

    default Set<Identifier> getUnsortedIdentifiers() {
        // Collapses duplicate identifiers and drops order.
        return new HashSet<>(getIdentifiers());
    }

    default Value getInterpretedValue(Identifier identifier) {
        // Returns an undefined value unless an implementation overrides it.
        return TypeString.createUndefinedValue();
    }
}
