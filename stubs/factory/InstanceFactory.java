// Stand-in for the component library's factory that builds one instance.
package factory;

public interface InstanceFactory {
    Object buildPair();
}
