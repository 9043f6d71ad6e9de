// Stand-in for the anywheresoftware.b4a runtime: the base type of a class module.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
