// Stand-in for the config SDK's options base class, the type its callers hold.
package base;

public abstract class ConfigBase {
}
