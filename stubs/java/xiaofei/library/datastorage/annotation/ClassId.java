// Stand-in for xiaofei's DataStorage (xiaofei.library.datastorage), which no registry serves: the id a
// class's records are stored under (default: the class's full name).
package xiaofei.library.datastorage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassId {
    String value();
}
