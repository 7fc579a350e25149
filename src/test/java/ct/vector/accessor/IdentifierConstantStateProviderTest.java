/*
 * Checks which identifiers the constant-state computation marks as keeping one value, per
 * identifier kind, from a given first step, and for vectors of one or no steps.
 */
package ct.vector.accessor;

import static ct.vector.example.TestVectors.vector;
import static org.junit.Assert.assertEquals;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;
import ct.core.NullProgressMonitorImpl;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class IdentifierConstantStateProviderTest {

    private final Identifier param = new Identifier("param", IdentifierKind.PARAMETER);
    private final Identifier inDefined = new Identifier("inDefined", IdentifierKind.INPUT);
    private final Identifier inLost = new Identifier("inLost", IdentifierKind.INPUT);
    private final Identifier out = new Identifier("out", IdentifierKind.OUTPUT);
    private final Identifier local = new Identifier("local", IdentifierKind.LOCAL);
    private final List<Identifier> all = List.of(param, inDefined, inLost, out, local);

    @Test
    public void decidesForEachKindWhetherItsValueStaysTheSame() {
        RawVector vector = vector(all,
                new Object[] { 1, null, null },
                new Object[] { null, 5, 5 },
                new Object[] { 5, null, null },
                new Object[] { 1, 1, 2 },
                new Object[] { 4, 4, 4 });
        // Expected per column: param with 1 then undefined is constant; an input going from
        // undefined to 5 is not, while one going from 5 to undefined is; out with 1, 1, 2 changes;
        // local with 4, 4, 4 is constant.
        assertEquals(Map.of(param, true, inDefined, false, inLost, true, out, false, local, true),
                IdentifierConstantStateProvider.computeConstantState(vector, all, new NullProgressMonitorImpl()));
    }

    @Test
    public void takesTheReferenceAtTheFirstGivenStep() {
        RawVector vector = vector(List.of(out), new Object[] { 9, 3, 3, 3, 3, 3 });
        // Only steps 1 to 5 are checked, so the 9 at step 0 is ignored and the remaining 3s count
        // as constant; the monitor here is null.
        assertEquals(Map.of(out, true), IdentifierConstantStateProvider.computeConstantState(vector, List.of(out),
                List.of(1L, 2L, 3L, 4L, 5L), null));
    }

    @Test
    public void treatsVectorsOfOneOrNoStepsByKind() {
        List<Identifier> paramAndLocal = List.of(param, local);
        // With a single step a parameter counts as constant but a local does not; with no steps
        // neither does.
        assertEquals(Map.of(param, true, local, false), IdentifierConstantStateProvider.computeConstantState(
                vector(paramAndLocal, new Object[] { 1 }, new Object[] { 4 }), paramAndLocal, null));
        assertEquals(Map.of(param, false, local, false), IdentifierConstantStateProvider.computeConstantState(
                vector(paramAndLocal, new Object[0], new Object[0]), paramAndLocal, null));
    }
}
