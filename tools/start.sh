#!/usr/bin/env bash
# Starts TelviVikApp and MainActivity under Robolectric, with the stubs/ servers running.
# Prints the text on the first screen and saves target/screen-tv.png and target/screen-handheld.png.
set -euo pipefail
cd "$(dirname "$0")/.."
pids=()
if [ -x stubs/run.sh ]; then
  stubs/run.sh & pids+=($!)
  trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
fi
# The app reaches the stub backend through this setting (see README, Stand-ins).
export TELVIVIK_BACKEND_URL="${TELVIVIK_BACKEND_URL:-http://127.0.0.1:8077}"
mvn -q -B test -Dtest='LaunchApp*' -DreuseForks=false -Dsurefire.failIfNoSpecifiedTests=false "$@"
