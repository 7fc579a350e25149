package ct.vector.accessor;

import java.io.File;

public interface ModifiableVectorSource<V extends ModifiableVectorObject> extends VectorSource<V> {

    /**
     * Directory used for temporary files of this source.
     */
    File getTmpDir();

    /**
     * Adds a vector object to this vector source by creating a new one using the given {@link HeaderDefinition}
     * and returns the new object.
     *
     * @param def
     *            {@link HeaderDefinition} which will be used to initialize vector object
     * @return the new vector object
     */
    V addVector(HeaderDefinition def);

    /**
     * Saves the content of this vector source.
     */
    void save();
}
