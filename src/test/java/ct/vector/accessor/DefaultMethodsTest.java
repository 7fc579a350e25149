/*
 * Checks default methods of Step and RawValueSection by supplying only the abstract members and
 * comparing what the defaults derive from them.
 */
package ct.vector.accessor;

import static ct.vector.example.TestVectors.vector;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;
import ct.core.NullProgressMonitorImpl;
import ct.values.Value;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class DefaultMethodsTest {

    private final Identifier a = new Identifier("a", IdentifierKind.INPUT);
    private final Identifier b = new Identifier("b", IdentifierKind.OUTPUT);

    @Test
    public void stepDefaultsReadThroughGetValue() {
        // Only the step number, getValue and getIdentifiers are given; getValue answers the
        // identifier's name followed by an exclamation mark, so each derived value can be traced
        // back to its identifier.
        Step step = new Step() {
            @Override
            public long getStepNumber() {
                return 3;
            }

            @Override
            public Value getValue(Identifier identifier) {
                return new Value(identifier.toString() + "!");
            }

            @Override
            public List<Identifier> getIdentifiers() {
                return Arrays.asList(b, a);
            }
        };
        assertEquals(Set.of(a, b), step.getUnsortedIdentifiers());
        // getValue would answer a defined "a!", yet the interpreted value is expected to be
        // undefined.
        assertFalse(step.getInterpretedValue(a).isDefined());
        assertEquals(Map.of(a, new Value("a!"), b, new Value("b!")), step.getValues());
    }

    @Test
    public void actualValueIsTheValueOfGetValue() {
        // Column a holds "1" at step 0 and "2" at step 1.
        RawValueSection section = vector(List.of(a), new Object[] { "1", "2" }).getValueSection(0, 1, 1, List.of(a), new NullProgressMonitorImpl());
        assertEquals(new Value("2"), section.getActualValue(1, a));
    }
}
