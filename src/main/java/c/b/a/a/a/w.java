/*
 * Reads through the given delegate. On write, it may switch to an adapter chosen by the value's
 * runtime class.
 */
package c.b.a.a.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class w<T> extends c.b.a.I<T> {
   private final Type type;
   private final c.b.a.p gson;
   private final c.b.a.I<T> delegate;

   w(c.b.a.p gson, c.b.a.I<T> delegate, Type type) {
      this.gson = gson;
      this.delegate = delegate;
      this.type = type;
   }

   @Override
   public T a(JsonReader in) throws IOException {
      return this.delegate.a(in);
   }

   @Override
   public void a(JsonWriter out, T value) throws IOException {
      c.b.a.I chosen = this.delegate;
      // For a declared Object, type variable or Class and a non-null value, the value's class
      // replaces the declared type. A declared Number with an Integer value gives Integer.class; a
      // null value keeps the declared type.
      Type runtimeType = this.runtimeTypeOf(this.type, value);
      // This is a reference comparison: when the value's class is the declared class itself, no
      // lookup is made.
      if(runtimeType != this.type) {
         c.b.a.I candidate = this.gson.a(c.b.a.b.a_2.get(runtimeType));
         // keep the declared adapter only when the runtime one is a p.a_2 and the declared one is not
         if(!(candidate instanceof p.a_2) || this.delegate instanceof p.a_2) {
            chosen = candidate;
         }
      }

      chosen.a(out, value);
   }

   private Type runtimeTypeOf(Type type, Object value) {
      if(value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
         type = value.getClass();
      }

      return type;
   }
}
