package app.drarovio;

import java.util.LinkedHashMap;

/**
 * Resolves display labels for keys.
 */
public final class DeviceLabelResolver {

		public final LinkedHashMap nameOverrides;

		public final String fallbackName;

		public final boolean useOverrides;

		public DeviceLabelResolver(LinkedHashMap nameOverrides, String fallbackName, boolean useOverrides) {
				this.nameOverrides = nameOverrides;
				this.fallbackName = fallbackName;
				this.useOverrides = useOverrides;
		}

	/**
	 * Returns the label for [key]: a non-blank override if present, else the key's default name.
	 */
	public final String resolveName(MessageKey key) {
		// Blank overrides are ignored and fall through to the key's default name.
		String name = null;
		String override = (String) nameOverrides.get(key);
		if (override != null && !kotlin.text.StringsKt.isBlank(override)) {
			name = override;
		}

		if (name != null) {
			return name;
		}

		return key.defaultName;
	}
}
