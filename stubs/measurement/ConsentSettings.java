// Stands in for the measurement SDK's consent settings: granted or denied a type, granted while unset.
package measurement;

import java.util.EnumMap;

public class ConsentSettings {
    public final EnumMap<ConsentType, Boolean> granted = new EnumMap<>(ConsentType.class);

    public boolean allows(ConsentType type) {
        return !Boolean.FALSE.equals(granted.get(type));
    }
}
