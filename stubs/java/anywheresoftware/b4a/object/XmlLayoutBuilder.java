// Stand-in for the XmlLayoutBuilder library: only the type is used (no member is called).
package anywheresoftware.b4a.object;

public class XmlLayoutBuilder {
}
