// Stand-in for the game server's BuilderCodec: a codec for an object made of keyed fields.
package com.hypixel.hytale.codec.builder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Encodes an object as a JSON object with one member per field, and decodes it into a new object
 * from the supplier. Fields missing from the JSON keep the new object's value.
 */
public class BuilderCodec<T> implements Codec<T> {

    private final Supplier<T> supplier;
    private final List<Field<T, ?>> fields;

    private BuilderCodec(Supplier<T> supplier, List<Field<T, ?>> fields) {
        this.supplier = supplier;
        this.fields = List.copyOf(fields);
    }

    /**
     * Starts a codec for objects of the given class, created by the supplier.
     */
    public static <T> Builder<T> builder(Class<T> type, Supplier<T> supplier) {
        return new Builder<>(supplier);
    }

    @Override
    public JsonElement encode(T value) {
        JsonObject json = new JsonObject();
        for (Field<T, ?> field : fields) {
            field.encodeInto(value, json);
        }
        return json;
    }

    @Override
    public T decode(JsonElement json) {
        T value = supplier.get();
        JsonObject object = json.getAsJsonObject();
        for (Field<T, ?> field : fields) {
            field.decodeFrom(object, value);
        }
        return value;
    }

    /**
     * Sets a field's value; the last argument is extra decoding information, null here.
     */
    public interface Setter<T, F> {
        void set(T object, F value, Object info);
    }

    /**
     * Collects the fields of a codec.
     */
    public static class Builder<T> {

        private final Supplier<T> supplier;
        private final List<Field<T, ?>> fields = new ArrayList<>();

        private Builder(Supplier<T> supplier) {
            this.supplier = supplier;
        }

        /**
         * Describes a field; it counts once add() is called on the result.
         */
        public <F> Field<T, F> append(KeyedCodec<F> key, Setter<T, F> setter, BiFunction<T, Object, F> getter) {
            return new Field<>(this, key, setter, getter);
        }

        /**
         * Adds a field whose setter and getter take no extra information.
         */
        public <F> Builder<T> addField(KeyedCodec<F> key, BiConsumer<T, F> setter, Function<T, F> getter) {
            return append(key, (object, value, info) -> setter.accept(object, value),
                    (object, info) -> getter.apply(object)).add();
        }

        /**
         * The codec of the fields added so far.
         */
        public BuilderCodec<T> build() {
            return new BuilderCodec<>(supplier, fields);
        }
    }

    /**
     * One field of the object: its key, codec, setter and getter.
     */
    public static class Field<T, F> {

        private final Builder<T> builder;
        private final KeyedCodec<F> key;
        private final Setter<T, F> setter;
        private final BiFunction<T, Object, F> getter;

        private Field(Builder<T> builder, KeyedCodec<F> key, Setter<T, F> setter, BiFunction<T, Object, F> getter) {
            this.builder = builder;
            this.key = key;
            this.setter = setter;
            this.getter = getter;
        }

        /**
         * Adds this field to its builder and gives the builder back.
         */
        public Builder<T> add() {
            builder.fields.add(this);
            return builder;
        }

        private void encodeInto(T object, JsonObject json) {
            F value = getter.apply(object, null);
            // A null field is left out, as decode leaves a missing one untouched.
            if (value != null) {
                json.add(key.getKey(), key.getCodec().encode(value));
            }
        }

        private void decodeFrom(JsonObject json, T object) {
            JsonElement value = json.get(key.getKey());
            if (value != null && !value.isJsonNull()) {
                setter.set(object, key.getCodec().decode(value), null);
            }
        }
    }
}
