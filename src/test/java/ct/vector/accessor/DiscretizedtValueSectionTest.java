/*
 * Checks which steps a discretized section keeps, how it fills undefined steps of inputs and
 * parameters, and that it rejects a sampling period below 1, all on small in-memory vectors.
 */
package ct.vector.accessor;

import static ct.vector.example.TestVectors.vector;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;
import ct.core.NullProgressMonitorImpl;
import ct.values.Value;

import java.util.List;

import org.junit.Test;

public class DiscretizedtValueSectionTest {

    private final Identifier a = new Identifier("a", IdentifierKind.OUTPUT);
    private final Identifier b = new Identifier("b", IdentifierKind.OUTPUT);
    private final Identifier c = new Identifier("c", IdentifierKind.LOCAL);
    private final Identifier in = new Identifier("in", IdentifierKind.INPUT);
    private final Identifier param = new Identifier("param", IdentifierKind.PARAMETER);
    private final Identifier out = new Identifier("out", IdentifierKind.OUTPUT);

    @Test
    public void keepsTheSortedStepsOfEachIdentifiersMinimumAndMaximum() {
        RawVector vector = vector(List.of(a, b, c),
                new Object[] { 0, 0, 0, 5, -5, 0, 0 },
                new Object[] { 0, 9, -9, 0, 0, 0, 0 },
                new Object[] { 0, 3, 5, 4, 4, 4, 0 });
        // Over steps 0 to 6 with a sampling period of 5, steps 0 to 4 and 6 are expected, but not
        // 5.
        assertEquals(List.of(0L, 1L, 2L, 3L, 4L, 6L),
                vector.getDiscretizedValueSection(0, 6, 5, List.of(a, b, c), new NullProgressMonitorImpl()).getSteps());
        // Dropping b leaves the list unchanged, even though b alone has its extremes at steps 1
        // and 2.
        assertEquals(List.of(0L, 1L, 2L, 3L, 4L, 6L),
                vector.getDiscretizedValueSection(0, 6, 5, List.of(a, c), new NullProgressMonitorImpl()).getSteps());
    }

    @Test
    public void carriesInputsAndReadsParametersAtStepZero() {
        RawVector vector = vector(List.of(in, param, out),
                new Object[] { 2, 6, null, null, 1 },
                new Object[] { 7, null, null, null, null },
                new Object[] { 3, 4, null, null, null });
        RawValueSection section = vector.getDiscretizedValueSection(0, 4, 3, List.of(in, param, out),
                new NullProgressMonitorImpl());
        // Steps 0 to 4 with a period of 3 are expected to give steps 0, 1, 3 and 4.
        assertEquals(List.of(0L, 1L, 3L, 4L), section.getSteps());
        // in is undefined at steps 2 and 3, so step 3 is expected to carry 6 from step 1; param's
        // 7 exists only at step 0.
        assertEquals(new Value(6), section.getValue(3, in));
        assertEquals(new Value(7), section.getValue(3, param));
        // out last holds 4 at step 1; steps 2 to 4 are undefined.
        assertEquals(new Value(4), section.getLatestDefinedValue(4, out));

        RawValueSection fromStepTwo = vector.getDiscretizedValueSection(2, 4, 3, List.of(in, param),
                new NullProgressMonitorImpl());
        // With the section starting at step 2, in still carries 6 from step 1 and param still
        // reads step 0, both before the start.
        assertEquals(new Value(6), fromStepTwo.getValue(2, in));
        assertEquals(new Value(7), fromStepTwo.getValue(4, param));
    }

    @Test
    public void rejectsASamplingPeriodOfZero() {
        RawVector vector = vector(List.of(a), new Object[] { 0, 1 });
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> vector.getDiscretizedValueSection(0, 1, 0, List.of(a), new NullProgressMonitorImpl()));
        assertEquals("Sampling period smaller than 1", e.getMessage());
    }
}
