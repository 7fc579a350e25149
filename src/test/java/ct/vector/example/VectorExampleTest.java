/*
 * Runs VectorExample on the sample CSV with a sampling period of 3, capturing standard output to
 * check for expected lines.
 */
package ct.vector.example;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VectorExampleTest {

    @Test
    public void printsCountsConstantStateAndDiscretizedSectionOfTheSample() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            VectorExample.main(new String[] { "src/test/resources/sample.csv", "3" });
        } finally {
            // Restoring in finally keeps later tests printing to the real console even if main
            // throws.
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text, text.contains("  OUTPUT: 1\n"));
        // limit and torque are expected on consecutive lines, in that order.
        assertTrue(text, text.contains("  limit: true\n  torque: false\n"));
        assertTrue(text, text.contains("  step 0: gain=2 speed=10 limit=100 torque=0\n"));
        assertTrue(text, text.contains("  step 6: gain=2 speed=11 limit=100 torque=1\n"));
    }
}
