// Stand-in for the bundled DataStore's named preferences delegate: holds its name, handler, migrations and scope.
package store;

import kotlinx.coroutines.CoroutineScope;
import settings.ScopeConfig;

public class NamedScope {
    public final String name;
    public final ScopeConfig config;
    public final DefaultScope migrations;
    public final CoroutineScope scope;

    public NamedScope(String name, ScopeConfig config, DefaultScope migrations, CoroutineScope scope) {
        this.name = name;
        this.config = config;
        this.migrations = migrations;
        this.scope = scope;
    }
}
