package ct.vector.accessor;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;

import java.util.List;
import java.util.Set;

/**
 * Interface which provides read-access to the header of a {@link RawVector}.
 */
public interface HeaderDefinition {

    /**
     * Get vector architecture.
     *
     * @return architecture
     */
    String getArchitecture();

    /**
     * Get scope name.
     *
     * @return scope name
     */
    String getScope();

    /**
     * Get header name.
     *
     * @return header name
     */
    String getName();

    /**
     * @return number of all {@link Identifier}s of this header definition.
     */
    int getNumberOfIdentifiers();

    /**
     * Get set of {@link IdentifierKind} that are used in this definition.
     *
     * @return {@link Set} of {@link IdentifierKind}
     */
    Set<Identifier.IdentifierKind> getIdentifierKinds();

    /**
     * Get all {@link Identifier}s which have their {@link IdentifierKind} in {@link IdentifierKind} {@link Set}.
     *
     * @param identifierKinds
     *            iIdentifierKind to filter {@link Identifier}s
     *
     * @return {@link Identifier}s matching the filter criteria
     */
    List<Identifier> getIdentifiers(IdentifierKind... identifierKinds);

    /**
     * Get the number of {@link Identifier}s which have the {@link IdentifierKind} identifierKind
     *
     * @param identifierKind
     *            {@link IdentifierKind} to count
     * @return number of {@link Identifier}s which have their {@link IdentifierKind} in identifierKind
     */
    int getNumberOfIdentifiers(IdentifierKind identifierKind);

    /**
     * @return true if a short name for {@link Identifier#getScope()} is used instead of full name.
     */
    boolean isUsingShortScopeName();
}
