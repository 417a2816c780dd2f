// Stand-in for B4A's runtime: the interface every generated activity implements.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
