package ct.vector.accessor;

import com.google.common.base.Preconditions;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Implementation of {@link HeaderDefinition} with write operation.
 */
public class ModifiableHeaderDefinition implements HeaderDefinition {

    private final String architecture;
    private final String scope;
    private String name;
    private final boolean isUsingScopeShortName;

    private Map<IdentifierKind, IdentifierGroup> identifiers = new LinkedHashMap<>();

    /**
     * Constructor for a ModifiableHeaderDefinition using the short name of the scope
     *
     * @param architecture
     *            model architecture for this VectorHeaderDefinition
     * @param scope
     *            the scope of this VectorHeaderDefinition
     * @param name
     *            the name of this VectorHeaderDefinition
     */
    public ModifiableHeaderDefinition(String architecture, String scope, String name) {
        this(architecture, scope, name, true);
    }

    /**
     * Creates a copy of this ModifiableHeaderDefinition sharing its identifiers
     *
     * @param name
     *            the new name of the ModifiableHeaderDefinition
     *
     * @return A copy of this ModifiableHeaderDefinition with a new name
     */
    public ModifiableHeaderDefinition getCopyWithNewName(String name) {
        ModifiableHeaderDefinition copyHeader = new ModifiableHeaderDefinition(architecture, scope, name, this.isUsingScopeShortName);
        // The copy shares the same group map, so identifiers added to either definition show up in
        // both.
        copyHeader.identifiers = identifiers;
        return copyHeader;
    }

    /**
     * Constructor for a ModifiableHeaderDefinition
     *
     * @param architecture
     *            model architecture for this VectorHeaderDefinition
     * @param scope
     *            the scope of this VectorHeaderDefinition
     * @param name
     *            the name of this VectorHeaderDefinition
     * @param isUsingScopeShortName
     *            true if short name of scope will be used.
     */
    public ModifiableHeaderDefinition(String architecture, String scope, String name, boolean isUsingScopeShortName) {
        this.architecture = architecture;
        this.scope = scope;
        this.name = name;
        this.isUsingScopeShortName = isUsingScopeShortName;
    }

    /**
     * Adds a new {@link Identifier} to this definition.
     * Identifiers will be added in order that this method is called.
     *
     * @param identifier
     *            {@link Identifier} to add. Must mot be {@code null}.
     */
    public void addIdentifier(Identifier identifier) {
        Preconditions.checkArgument(identifier != null, "Identifier must not be null.");
        // Groups keep the order in which each kind first appears; this order is what
        // getIdentifiers returns when no kinds are given.
        IdentifierGroup group = identifiers.computeIfAbsent(identifier.getKind(), groupKind -> new IdentifierGroup(groupKind));
        group.addIdentifier(identifier);
    }

    /**
     * Adds {@code Identifiers} to this definition.
     * Identifiers will be added in order that this method is called.
     *
     * @param ids
     *            {@link Collection} of Identifier to add
     * @param kind
     *            The {@link IdentifierKind} of the added identifiers
     */
    public void addIdentifiers(Collection<Identifier> ids, IdentifierKind kind) {
        Preconditions.checkArgument(ids != null, "Identifier collection must not be null.");
        Preconditions.checkArgument(kind != null, "Kind must not be null.");
        // Every id must have the given kind; otherwise it would end up in the wrong group.
        Preconditions.checkArgument(ids.stream().allMatch((id) -> id.getKind() == kind), "Inconistent kind information provided.");

        IdentifierGroup group = identifiers.computeIfAbsent(kind, groupKind -> new IdentifierGroup(groupKind));
        group.addIdentifiers(ids);
    }

    @Override
    public String getArchitecture() {
        return architecture;
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set<IdentifierKind> getIdentifierKinds() {
        // Returns the live key set of the group map, not a copy.
        return identifiers.keySet();
    }

    @Override
    public List<Identifier> getIdentifiers(IdentifierKind... filterIdentifierKind) {
        List<Identifier> ids = new ArrayList<>();
        // Passing no kinds returns all groups. Kinds that have no group are skipped, and a kind
        // listed twice is added twice.
        Collection<IdentifierKind> ioKind = filterIdentifierKind.length == 0 ? identifiers.keySet() : Arrays.asList(filterIdentifierKind);
        for (IdentifierKind kind : ioKind) {
            if (identifiers.get(kind) != null) {
                ids.addAll(identifiers.get(kind).getIdentifiers());
            }
        }
        return ids;
    }

    @Override
    public int getNumberOfIdentifiers() {
        int size = 0;
        for (IdentifierGroup group : identifiers.values()) {
            size += group.getNumberOfIdentifiers();
        }
        return size;
    }

    @Override
    public int getNumberOfIdentifiers(IdentifierKind identifierKind) {
        return getIdentifiers(identifierKind).size();
    }

    @Override
    public boolean isUsingShortScopeName() {
        return isUsingScopeShortName;
    }

    private class IdentifierGroup {
        private List<Identifier> ids = new ArrayList<>();
        private IdentifierKind kind;

        private IdentifierGroup(IdentifierKind kind) {
            this.kind = kind;
        }

        private List<Identifier> getIdentifiers() {
            return ids;
        }

        private void addIdentifiers(Collection<Identifier> identifiers) {
            ids.addAll(identifiers);
        }

        private void addIdentifier(Identifier id) {
            ids.add(id);
        }

        @SuppressWarnings("unused")
        private IdentifierKind getKind() {
            return kind;
        }

        private long getNumberOfIdentifiers() {
            return ids.size();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

}
