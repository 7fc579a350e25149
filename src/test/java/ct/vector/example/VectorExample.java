/*
 * Loads a CSV into an InMemoryVector with read, then prints per-kind identifier counts, each
 * identifier's constant state and the discretized section from the first to the last step, in
 * header order. An IllegalArgumentException from the argument or the section is printed as an
 * error line instead of propagating.
 */
package ct.vector.example;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;
import ct.core.NullProgressMonitorImpl;
import ct.values.Value;
import ct.vector.accessor.ModifiableHeaderDefinition;
import ct.vector.accessor.RawValueSection;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a vector from a CSV file and prints the counts of identifiers per kind, the constant state of each identifier
 * and the discretized section over the whole vector.
 * <p>
 * Usage: {@code VectorExample <file.csv> <sampling period>}. The first line names each column {@code name:KIND}; each
 * further line is one step; an empty cell is an undefined value.
 */
public class VectorExample {

    public static void main(String[] args) throws IOException {
        // Reading happens outside the try, so I/O errors and an unknown kind in the header
        // propagate to the caller.
        InMemoryVector vector = read(Path.of(args[0]));
        try {
            // A non-numeric period throws NumberFormatException, an IllegalArgumentException, and
            // ends in the error line.
            int samplingPeriod = Integer.parseInt(args[1]);
            List<Identifier> identifiers = vector.getSortedIdentifiers();

            System.out.println("Identifiers of each kind:");
            for (IdentifierKind kind : IdentifierKind.values()) {
                System.out.println("  " + kind + ": " + vector.getHeaderDefinition().getNumberOfIdentifiers(kind));
            }

            System.out.println("Constant state:");
            Map<Identifier, Boolean> constantState = vector.getConstantState(identifiers, false, new NullProgressMonitorImpl());
            for (Identifier identifier : identifiers) {
                System.out.println("  " + identifier + ": " + constantState.get(identifier));
            }

            System.out.println("Discretized section, sampling period " + samplingPeriod + ":");
            // The last step is the length minus 1 because steps are list indices starting at 0.
            RawValueSection section = vector.getDiscretizedValueSection(0, vector.getLength() - 1, samplingPeriod,
                    identifiers, new NullProgressMonitorImpl());
            for (Long step : section.getSteps()) {
                StringBuilder line = new StringBuilder("  step " + step + ":");
                for (Identifier identifier : identifiers) {
                    line.append(' ').append(identifier).append('=').append(section.getValue(step, identifier));
                }
                System.out.println(line);
            }
        } catch (IllegalArgumentException e) {
            // Also covers the section's rejection of a sampling period below 1.
            System.out.println("Error: " + e.getMessage());
        }
    }

    static InMemoryVector read(Path csv) throws IOException {
        List<String> lines = Files.readAllLines(csv);
        ModifiableHeaderDefinition header = new ModifiableHeaderDefinition("", "", csv.getFileName().toString());
        // Insertion order keeps the columns in file order.
        Map<Identifier, List<Value>> table = new LinkedHashMap<>();
        List<Identifier> columns = new ArrayList<>();
        for (String column : lines.get(0).split(",")) {
            String[] nameAndKind = column.trim().split(":");
            // Each header cell must be name:KIND with KIND spelled exactly as an IdentifierKind
            // constant; valueOf throws otherwise.
            Identifier identifier = new Identifier(nameAndKind[0], IdentifierKind.valueOf(nameAndKind[1]));
            header.addIdentifier(identifier);
            columns.add(identifier);
            table.put(identifier, new ArrayList<>());
        }
        for (String line : lines.subList(1, lines.size())) {
            // Limit -1 keeps trailing empty cells, so a row ending in a comma still has a cell for
            // its last column instead of being too short.
            String[] cells = line.split(",", -1);
            for (int i = 0; i < columns.size(); i++) {
                String cell = cells[i].trim();
                // A blank cell becomes an undefined value; other cells stay trimmed strings, so
                // values compare as text.
                table.get(columns.get(i)).add(new Value(cell.isEmpty() ? null : cell));
            }
        }
        return new InMemoryVector(header, table);
    }
}
