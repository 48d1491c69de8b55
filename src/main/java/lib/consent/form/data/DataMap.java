/*
 * Holds string keys mapped to values and turns them into a JSONObject. A subclass's builder fills
 * one through put and hands it out with build. The builder creates the object lazily through
 * createData, so the subclass decides its concrete type.
 */
package lib.consent.form.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Key/value data that goes to and from the consent page as JSON.
 */
public class DataMap {
    public final Map<String, Object> values = new HashMap<>();

    public JSONObject toJson() {
        return new JSONObject(values);
    }

    public abstract static class DataMapBuilder {
        public DataMap data;

        /**
         * Gives the builder its own data to write into; after build() the next write starts a new
         * one, so a built map is not changed by the builder.
         */
        public final void ensureMutable() {
            if (data == null) {
                data = createData();
            }
        }

        public DataMapBuilder put(String key, Object value) {
            ensureMutable();
            data.values.put(key, value);
            return this;
        }

        public abstract DataMap createData();

        public final DataMap build() {
            ensureMutable();
            DataMap built = data;
            // Clearing data here is what makes the next put or build start a fresh object. A build
            // with no puts returns an empty one.
            data = null;
            return built;
        }
    }
}
