/*
 * Supplies the discretized section of an InMemoryVector by letting the base class do the
 * discretizing and reading raw steps from the vector.
 */
package ct.vector.example;

import ct.architecture.Identifier;
import ct.core.ProgressMonitor;
import ct.vector.accessor.DiscretizedtValueSection;
import ct.vector.accessor.RawValueSection;

import java.util.List;

/**
 * The caller's part, not the library's: the discretized section of an {@link InMemoryVector}.
 */
public class InMemoryDiscretizedValueSection extends DiscretizedtValueSection<InMemoryVector> {

    public InMemoryDiscretizedValueSection(InMemoryVector vector, long startStep, long endStep, int samplingPeriod,
            List<Identifier> identifiers, ProgressMonitor monitor) {
        super(vector, startStep, endStep, samplingPeriod, identifiers, monitor);
    }

    @Override
    protected RawValueSection getValueSection(long startStep, long endStep, List<Identifier> ids, ProgressMonitor monitor) {
        // Reads with a step delta of 1, so the section lists every step from startStep to endStep,
        // not only sampled ones.
        return rawVector.getValueSection(startStep, endStep, 1, ids, monitor);
    }
}
