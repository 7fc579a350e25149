/*
 * Checks how the header orders and counts identifiers, how a renamed copy relates to the original,
 * and which additions it refuses.
 */
package ct.vector.accessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ct.architecture.Identifier;
import ct.architecture.Identifier.IdentifierKind;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModifiableHeaderDefinitionTest {

    private final Identifier out1 = new Identifier("out1", IdentifierKind.OUTPUT);
    private final Identifier in1 = new Identifier("in1", IdentifierKind.INPUT);
    private final Identifier out2 = new Identifier("out2", IdentifierKind.OUTPUT);
    private final Identifier param = new Identifier("param", IdentifierKind.PARAMETER);

    @Test
    public void groupsIdentifiersByKindInOrderOfFirstAppearance() {
        ModifiableHeaderDefinition header = new ModifiableHeaderDefinition("arch", "scope", "name");
        header.addIdentifier(out1);
        header.addIdentifier(in1);
        header.addIdentifier(out2);
        header.addIdentifiers(List.of(param), IdentifierKind.PARAMETER);

        // Identifiers are grouped by kind, kinds in the order they first appeared: OUTPUT from
        // out1, then INPUT, then PARAMETER, so out2 moves ahead of in1.
        assertEquals(Arrays.asList(out1, out2, in1, param), header.getIdentifiers());
        // Requested kinds come back in the order asked; LOCAL has no identifiers and adds nothing.
        assertEquals(Arrays.asList(param, in1), header.getIdentifiers(IdentifierKind.PARAMETER, IdentifierKind.LOCAL,
                IdentifierKind.INPUT));
        assertEquals(4, header.getNumberOfIdentifiers());
        assertEquals(2, header.getNumberOfIdentifiers(IdentifierKind.OUTPUT));
        assertEquals(0, header.getNumberOfIdentifiers(IdentifierKind.LOCAL));

        ModifiableHeaderDefinition copy = header.getCopyWithNewName("copy");
        Identifier local = new Identifier("local", IdentifierKind.LOCAL);
        copy.addIdentifier(local);
        assertEquals("copy", copy.getName());
        // The local added to the copy is expected in the original as well, so the copy and the
        // original share their identifiers.
        assertEquals(List.of(local), header.getIdentifiers(IdentifierKind.LOCAL));
    }

    @Test
    public void rejectsNullIdentifierAndInconsistentKind() {
        ModifiableHeaderDefinition header = new ModifiableHeaderDefinition("arch", "scope", "name");
        assertThrows(IllegalArgumentException.class, () -> header.addIdentifier(null));
        assertThrows(IllegalArgumentException.class, () -> header.addIdentifiers(List.of(in1, out1), IdentifierKind.INPUT));
        // in1 matches INPUT but out1 does not, and the header stays empty, so the whole list is
        // refused rather than only out1.
        assertEquals(0, header.getNumberOfIdentifiers());
    }
}
