/*
 * Chooses its single implementation once, at class load: a_2 when t.a() is below 9, otherwise c_2.
 */
package c.b.a.a.b;

import c.b.a.a.t;

import java.lang.reflect.AccessibleObject;

public abstract class b_2 {
   private static final b_2 instance;

   public static b_2 a() {
      return instance;
   }

   public abstract void a(AccessibleObject accessibleObject);

   static {
      instance = t.a() < 9 ? new a_2() : new c_2();
   }
}
