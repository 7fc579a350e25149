package ct.vector.example;

import ct.architecture.Identifier;
import ct.values.Value;
import ct.vector.accessor.ModifiableHeaderDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds in-memory vectors for the tests. */
public final class TestVectors {

    private TestVectors() {
    }

    /**
     * A vector of the given identifiers, in this order; column i holds the contents of identifier i, one per step, null
     * for an undefined value.
     */
    public static InMemoryVector vector(List<Identifier> identifiers, Object[]... columns) {
        ModifiableHeaderDefinition header = new ModifiableHeaderDefinition("arch", "scope", "vector");
        Map<Identifier, List<Value>> table = new HashMap<>();
        for (int i = 0; i < identifiers.size(); i++) {
            // The header groups identifiers by kind, so getSortedIdentifiers can differ from the
            // order given here.
            header.addIdentifier(identifiers.get(i));
            List<Value> values = new ArrayList<>();
            // Each identifier needs a column at the same index, or this throws. Extra columns are
            // ignored, and columns may differ in length.
            for (Object content : columns[i]) {
                values.add(new Value(content));
            }
            table.put(identifiers.get(i), values);
        }
        return new InMemoryVector(header, table);
    }
}
