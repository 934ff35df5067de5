#!/usr/bin/env bash
# Starts every stub server in stubs/ (each stubs/*_server.py) on this machine and waits for them.
cd "$(dirname "$0")"
pids=()
for s in ./*_server.py; do
  [ -e "$s" ] || continue
  python3 "$s" & pids+=($!)
done
trap 'kill "${pids[@]}" 2>/dev/null' EXIT INT TERM
wait
