/*
 * Maps the two step units, steps and seconds, to display labels and back again; the lookup from a
 * label ignores case.
 */
package ct.vector.accessor;

public enum StepRepresentation {
    STEPS("Steps"),
    SECONDS("Seconds");

    private String representation;

    private StepRepresentation(String representation) {
        this.representation = representation;
    }

    public String getStepRepresentationAsString() {
        return representation;
    }

    public static StepRepresentation getRepresentation(String representation) {
        for (StepRepresentation r : StepRepresentation.values()) {
            if (r.representation.equalsIgnoreCase(representation))
                return r;
        }

        // Returns null, not an exception, when no label matches, for example "minutes", or when
        // the argument is null, since equalsIgnoreCase(null) is false.
        return null;
    }
}
