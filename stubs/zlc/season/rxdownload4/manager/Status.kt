// Replacement for rxdownload4's download statuses (zlc.season.rxdownload4.manager.Status, served by
// no registry). Own code, written from the app's calls.
package zlc.season.rxdownload4.manager

import zlc.season.rxdownload4.Progress

sealed class Status {
    var progress: Progress = Progress()
        internal set
}

class Normal : Status()
class Started : Status()
class Downloading : Status()
class Pending : Status()
class Paused : Status()
class Failed : Status()
class Deleted : Status()
class Completed : Status()
