#!/bin/bash
# unexclude.sh <pattern>: take every excluded file matching pattern off build/exclude/homepile.txt, then put back
# the ones javac still rejects, compiling until green.
cd "$(dirname "$0")/../.."
EX=build/exclude/homepile.txt
grep -E "$1" $EX | grep -v "\.kt$" > /tmp/cand.txt
grep -v -x -f /tmp/cand.txt $EX > /tmp/ex.rest; cp /tmp/ex.rest $EX
for i in $(seq 1 12); do
  mvn -q -B compile -Dmaven.compiler.maxerrs=2000 > /tmp/unex.log 2>&1
  bad=$(grep -oE "target/src-main/[^:]+\.(java|kt)" /tmp/unex.log | sed 's#target/src-main/##' | sort -u)
  [ -z "$bad" ] && { echo "green after $i"; break; }
  echo "round $i: $(echo "$bad" | wc -l) files back"
  echo "$bad" | tr "\$" "?" >> $EX
done
sort -u $EX -o $EX
