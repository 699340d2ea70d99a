// Stand-in for ikidou's TypeBuilder (com.github.ikidou:TypeBuilder), which no registry serves.
// Builds a parameterized type such as Bean<User> or List<T> for Gson, through Gson's own
// TypeToken.getParameterized.
package ikidou.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeBuilder {

    private final Class<?> raw;
    private final List<Type> params = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    public TypeBuilder addTypeParam(Type type) {
        params.add(type);
        return this;
    }

    public Type build() {
        if (params.isEmpty()) {
            return raw;
        }
        return TypeToken.getParameterized(raw, params.toArray(new Type[0])).getType();
    }
}
