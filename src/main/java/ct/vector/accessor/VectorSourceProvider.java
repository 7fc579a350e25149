/*
 * Service provider contract for vector serialization formats. Callers test whether it applies to a
 * URI and options, identify it by kind and names, and then either create a raw vector from a
 * header and file or open a modifiable source for reading or writing.
 */
package ct.vector.accessor;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.Optional;

/**
 * ServiceProvider interface to load a RawVector from provided serialization
 * format.
 */
public interface VectorSourceProvider {

    public boolean isApplicable(URI baseReference, Map<String, Object> options);

    public String getKind();

    public String getName();

    public String getDisplayName();

    boolean isDefault();

    public boolean providesVectorObjectType(Class<?> classifier);

    public RawVector createVectorObject(HeaderDefinition header, File location);

    /**
     * This variant also takes an optional lookup-table file; the encoding is optional in all three
     * open methods.
     */
    public ModifiableVectorSource<? extends ModifiableVectorObject> openForRead(File location,
            Optional<File> locationLookupTable, Optional<String> encoding);

    public ModifiableVectorSource<? extends ModifiableVectorObject> openForRead(File location, Optional<String> encoding);

    public ModifiableVectorSource<? extends ModifiableVectorObject> openForWrite(File location, Optional<String> encoding);
}
