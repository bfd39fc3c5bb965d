// Stand-in for the bundled DataStore's corruption handler, passed through to the store delegate.
package settings;

public class ScopeConfig {
}
