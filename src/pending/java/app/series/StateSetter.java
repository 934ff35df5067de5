/*
 * Callback that writes its argument into a captured MutableState. For kinds 0, 1 and 2 it stores
 * the Boolean read from a SettingKeys value; for any other kind it stores the PairSuccess argument
 * itself.
 */
package app.series;

public final class StateSetter implements functions.Function1 {

	public final runtime.MutableState state;
	public final int kind;
	public StateSetter(int kind, runtime.MutableState mutableState) {
		this.kind = kind;
		this.state = mutableState;
	}
	@Override
	public final Object invoke(Object obj) {
		Boolean bool;
		// Kinds 0 to 2 run identical code. An argument of the wrong type for the chosen branch
		// fails the cast with ClassCastException before the state is touched.
		switch ( kind) {
			case 2:
				app.state2.SettingKeys settingKey =(app.state2.SettingKeys) obj;
				bool = settingKey.getValue();
				break;
			case 1:
				app.state2.SettingKeys settingKey2 =(app.state2.SettingKeys) obj;
				bool = settingKey2.getValue();
				break;
			case 0:
				app.state2.SettingKeys settingKey3 =(app.state2.SettingKeys) obj;
				bool = settingKey3.getValue();
				break;
			default:
				app.compose.PairSuccess pair =(app.compose.PairSuccess) obj;
				this.state.setValue(pair);
				return util.Unit.INSTANCE;
		}
		this.state.setValue(bool);
		return util.Unit.INSTANCE;
	}
}
