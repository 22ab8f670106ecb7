package extensions;

import androidx.media3.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Finds the constructor of an extractor that an optional extension module provides; a module
 * that is not there throws ClassNotFoundException.
 */
public interface ExtensionLoader {
    Constructor<? extends Extractor> findConstructor()
            throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException;
}
