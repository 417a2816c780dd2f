// Stand-in for B4A's runtime: the base of class-module instances.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        /** The BA of the activity the instance belongs to (else its own BA), e.g. for dialogs. */
        public BA getActivityBA() {
            BA a = ba == null ? null : ba.findActivityBA();
            return a != null ? a : ba;
        }
    }
}
