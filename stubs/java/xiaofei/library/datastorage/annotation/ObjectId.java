// Stand-in for xiaofei's DataStorage (xiaofei.library.datastorage), which no registry serves: marks the
// field whose value identifies a record within its class; storing an object with the same id replaces it.
package xiaofei.library.datastorage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ObjectId {
}
