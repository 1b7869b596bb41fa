#!/bin/sh
# The FTP server that FtpUtil uses when the program runs (ftp.* in web's config/web.properties: localhost:2121,
# user rox, password rox): pyftpdlib from Debian's packages, serving the folder $ROX_FTP_DIR (web/target/ftp-root
# by default), started in the background unless something already answers on port 2121. services.sh calls it.
# Tests don't need it: they start an FTP server of their own in-process.
cd "$(dirname "$0")/.."
PY=/usr/bin/python3
if ! $PY -c 'import pyftpdlib' 2>/dev/null; then
  (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq python3-pyftpdlib) >/dev/null 2>&1 \
    || { echo "python3-pyftpdlib could not be installed: no FTP server"; exit 0; }
fi
if $PY -c 'import socket; socket.create_connection(("127.0.0.1", 2121), 2)' 2>/dev/null; then
  exit 0
fi
DIR=${ROX_FTP_DIR:-web/target/ftp-root}
mkdir -p "$DIR"
nohup $PY -m pyftpdlib -i 127.0.0.1 -p 2121 -w -d "$DIR" -u rox -P rox > "$DIR.log" 2>&1 &
echo "FTP server on localhost:2121, files in $DIR"
