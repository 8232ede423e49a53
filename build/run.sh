#!/usr/bin/env bash
# Installs what a new machine lacks, starts the API stand-in on 127.0.0.1:88, then
#   bash build/run.sh test    builds the app and runs every test
#   bash build/run.sh start   opens the launcher activity under Robolectric, prints the screen it
#                             reaches and writes it to target/screen.png
# and stops the stand-in after.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v node >/dev/null || need+=(nodejs)
command -v mvn >/dev/null || need+=(maven)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
node stubs/server/server.js 88 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/88) 2>/dev/null && break
    sleep 0.1
done
case ${1:-test} in
    test) mvn -B test ;;
    start) mvn -B test -Dtest=StartTest#launch -Dsurefire.failIfNoSpecifiedTests=false -Dstart.print=true ;;
    *) echo "usage: $0 [test|start]" >&2; exit 2 ;;
esac
