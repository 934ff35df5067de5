package alerts.reminder

/** An item of a series batch, with the member app.series.BatchItemFilter reads: its channel key. */
class SeriesItem(val channelKey: String)
