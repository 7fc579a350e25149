package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;
import ct.core.NullProgressMonitorImpl;
import ct.core.ProgressMonitor;
import ct.values.Value;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

/**
 * Decides for each identifier whether its value stays the same over the given steps.
 */
public final class IdentifierConstantStateProvider {

    public static Map<Identifier, Boolean> computeConstantState(RawVector vector, Collection<Identifier> identifiers,
            List<Long> steps, ProgressMonitor progressMonitor) {
        // A null monitor is replaced by a no-op monitor.
        ProgressMonitor monitor = Optional.ofNullable(progressMonitor).orElse(new NullProgressMonitorImpl());
        long length = vector.getLength();
        // With no steps, nothing is constant. With a single step, only parameters count as
        // constant.
        if (length <= 1) {
            monitor.beginTask("", 1);
            monitor.done();
            return computeStateWhenVectorHasOneOrNoSteps(identifiers, length);
        }
        IdentifierStateHandler handler = new IdentifierStateHandler(vector, identifiers, steps);
        monitor.beginTask("", steps.size());
        for (Long step : steps) {
            // Stops early once every identifier has been marked non-constant.
            if (!handler.hasIdentifiers()) {
                break;
            }
            for (Identifier identifier : handler.getIdentifiers()) {
                Value value = handler.getValue(identifier, step);
                boolean currentIsDefined = value.isDefined();
                Value referenceValue = handler.getReferenceValue(identifier, value);
                boolean referenceIsDefined = referenceValue.isDefined();
                // For inputs, switching from an undefined reference to a defined value counts as a
                // change; losing a defined value does not, since an undefined input keeps its last
                // value. Outputs and locals change either way.
                if (currentIsDefined ^ referenceIsDefined) {
                    IdentifierKind kind = identifier.getKind();
                    if (kind.equals(IdentifierKind.OUTPUT) || kind.equals(IdentifierKind.LOCAL)) {
                        handler.markAsNonConstant(identifier);
                    } else if (!referenceIsDefined) {
                        handler.markAsNonConstant(identifier);
                    }
                } else if (!currentIsDefined && !referenceIsDefined) {
                    // both values undefined: the state stays unchanged
                    continue;
                } else if (!value.equals(referenceValue)) {
                    handler.markAsNonConstant(identifier);
                }
            }
            monitor.worked(1);
        }
        monitor.done();
        return handler.getResult();
    }

    public static Map<Identifier, Boolean> computeConstantState(RawVector vector, Collection<Identifier> identifiers,
            ProgressMonitor monitor) {
        // Checks every step from 0 to length - 1.
        return computeConstantState(vector, identifiers,
                LongStream.rangeClosed(0, vector.getLength() - 1).boxed().collect(Collectors.toList()), monitor);
    }

    /**
     * Compute the constant state {@link Map} for an empty or single valued vector
     *
     * @param identifiers
     *            {@link Collection} of {@link Identifier}s to check
     * @param length
     *            length of the given vector (which will be used for the
     *            {@link Map})
     */
    private static Map<Identifier, Boolean> computeStateWhenVectorHasOneOrNoSteps(Collection<Identifier> identifiers,
            long length) {
        return identifiers.stream().collect(Collectors.toMap(id -> id,
                id -> length == 0 ? Boolean.FALSE : (id.getKind() == IdentifierKind.PARAMETER ? Boolean.TRUE : Boolean.FALSE)));
    }
}
