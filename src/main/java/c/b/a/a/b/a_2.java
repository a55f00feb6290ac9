/*
 * Makes any given reflective member accessible through setAccessible(true).
 */
package c.b.a.a.b;

import java.lang.reflect.AccessibleObject;

final class a_2 extends b_2 {
   @Override
   public void a(AccessibleObject ao) {
      ao.setAccessible(true);
   }
}
