/*
 * Keeps the latest SettingKeys and calls onChanged only when an event differs.
 */
package app.state2

import app.node.BaseNode

class ObservableState : BaseNode(), ChannelListState {
    var state: SettingKeys? = null
    /**
     * Assign this before the first differing event.
     */
    lateinit var onChanged: (SettingKeys) -> Unit

    override fun onStateEvent(value: SettingKeys) {
        if (state != value) {
            state = value
            onChanged(value)
        }
    }
}
