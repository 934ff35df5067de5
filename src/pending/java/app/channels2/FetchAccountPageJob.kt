package app.channels2

import app.data.model.Channel

class FetchAccountPageJob(
    private val viewModel: ChannelListViewModel,
    private val accountId: Long,
    private val currentItem: Channel
) {

    suspend fun run() {
        // If the repository has no server info for the account, the job ends without touching the
        // controller.
        val serverInfo = viewModel.accountRepository.getServerInfo(accountId) ?: return
        val currentCarousel = viewModel.carouselState.value
        // Only apply the result if the same item is still current
        if (currentCarousel?.streamUrl == currentItem.streamUrl) {
            viewModel.controller.update(serverInfo)
        }
    }
}
