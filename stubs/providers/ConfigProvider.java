// Stand-in for the config SDK's value provider: derives the value of one path, or null to fall through.
package providers;

public interface ConfigProvider {
    String provide(app.config.CloudConfig config);
}
