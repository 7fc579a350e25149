/*
 * Checks that getRepresentation matches a name regardless of case and answers null for an unknown
 * name or for null.
 */
package ct.vector.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StepRepresentationTest {

    @Test
    public void findsRepresentationIgnoringCase() {
        assertEquals(StepRepresentation.STEPS, StepRepresentation.getRepresentation("steps"));
        assertEquals(StepRepresentation.SECONDS, StepRepresentation.getRepresentation("SECONDS"));
        assertNull(StepRepresentation.getRepresentation("minutes"));
        assertNull(StepRepresentation.getRepresentation(null));
    }
}
