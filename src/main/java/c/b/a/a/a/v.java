/*
 * Converts values between JSON and T. It uses a supplied tree-based serializer or deserializer
 * when one is present, and otherwise falls back to a delegate obtained through gson. With both
 * serializer and deserializer set, no delegate is ever looked up.
 */
package c.b.a.a.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class v<T> extends c.b.a.I<T> {
   private c.b.a.I<T> delegate;
   private final c.b.a.C<T> serializer;
   private final v<T>.TreeContext context = new TreeContext();
   private final c.b.a.J skipPast;
   final c.b.a.p gson;
   private final c.b.a.b.a_2<T> typeToken;
   private final c.b.a.t<T> deserializer;

   public v(c.b.a.C<T> serializer, c.b.a.t<T> deserializer, c.b.a.p gson, c.b.a.b.a_2<T> typeToken, c.b.a.J skipPast) {
      this.serializer = serializer;
      this.deserializer = deserializer;
      this.gson = gson;
      this.typeToken = typeToken;
      this.skipPast = skipPast;
   }

   @Override
   public T a(JsonReader in) throws IOException {
      if (this.deserializer == null) {
         return this.getDelegate().a(in);
      } else {
         // The whole value is read first through D.a. When e() reports true, null is returned
         // without calling the deserializer.
         c.b.a.u value = c.b.a.a.D.a(in);
         return value.e() ? null : this.deserializer.a(value, this.typeToken.getType(), this.context);
      }
   }

   @Override
   public void a(JsonWriter out, T value) throws IOException {
      c.b.a.C<T> localSerializer = this.serializer;
      if (localSerializer == null) {
         this.getDelegate().a(out, value);
      } else if (value == null) {
         out.nullValue();
      } else {
         // The serializer builds a tree, which D.a then writes to out.
         c.b.a.u tree = localSerializer.a(value, this.typeToken.getType(), this.context);
         c.b.a.a.D.a(tree, out);
      }

   }

   // Adapter used when no serializer or deserializer is set; looked up once and cached
   private c.b.a.I<T> getDelegate() {
      c.b.a.I d = this.delegate;
      if (d == null) {
         d = this.gson.a(this.skipPast, this.typeToken);
         this.delegate = d;
      }

      return d;
   }

   private final class TreeContext implements c.b.a.B, c.b.a.s {
   }
}
